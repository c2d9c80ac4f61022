// Stand-in for the game's profiler; records nothing.
package net.minecraft.util.profiling;

public interface ProfilerFiller { }
