// Stand-in for the game's resource manager over pack folders; a later pack overrides an earlier one.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public record ResourceManager(List<Path> packs) {
    /**
     * Ids lack the folder and .json and map to file text; the game's version keeps full paths and
     * gives resources.
     */
    public Map<ResourceLocation, String> listResources(String directory) {
        Map<ResourceLocation, String> found = new HashMap<>();
        Pattern json = Pattern.compile("([^/]+)/" + directory + "/(.+)\\.json");
        for (Path assets : packs.stream().map(pack -> pack.resolve("assets")).filter(Files::isDirectory).toList()) {
            try (Stream<Path> files = Files.walk(assets)) {
                for (Path file : files.toList()) {
                    Matcher id = json.matcher(assets.relativize(file).toString());
                    if (id.matches()) found.put(ResourceLocation.fromNamespaceAndPath(id.group(1), id.group(2)), Files.readString(file));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }
}
