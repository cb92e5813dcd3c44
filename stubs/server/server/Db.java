/*
 * Stand-in for the app's servers (see MogiServer): its data, tables of JSON records held in
 * memory and, when a file is given, written to that JSON file after every change. Not the real
 * service.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

final class Db {
    private final Path file;
    private JsonObject root = new JsonObject();

    Db(Path file) {
        this.file = file;
        try {
            if (file != null && Files.exists(file))
                root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    JsonObject t(String table) {
        if (!root.has(table)) root.add(table, new JsonObject());
        return root.getAsJsonObject(table);
    }

    JsonObject get(String table, String id) {
        JsonElement e = id == null ? null : t(table).get(id);
        return e == null ? null : e.getAsJsonObject();
    }

    Stream<JsonObject> rows(String table) {
        return t(table).entrySet().stream().map(e -> e.getValue().getAsJsonObject());
    }

    JsonObject put(String table, String id, JsonObject row) {
        row.addProperty("id", id);
        t(table).add(id, row);
        return row;
    }

    void del(String table, String id) {
        t(table).remove(id);
    }

    /** The next number of the one counter all ids share. */
    long seq() {
        long n = root.has("seq") ? root.get("seq").getAsLong() + 1 : 1;
        root.addProperty("seq", n);
        return n;
    }

    String next(String prefix) {
        return prefix + seq();
    }

    JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    void save() {
        if (file == null) return;
        try {
            Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
            Files.writeString(tmp, root.toString(), StandardCharsets.UTF_8);
            Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
