// Stands in for Forge's ForgeConfigSpec because Forge is not available here.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(value -> value.spec = this);
    }

    // written with defaults and comments when absent; a missing, mistyped or out-of-range value
    // goes back to its default and the file is saved
    public void load(Path file) {
        try {
            // Forge's config tracker opens the file and hands it to the game's spec; this stub
            // reads, corrects and writes the file itself.
            boolean changed = !Files.exists(file);
            CommentedConfig config = TomlFormat.newConfig(LinkedHashMap::new);
            new TomlParser().parse(file, config, ParsingMode.REPLACE, FileNotFoundAction.READ_NOTHING, StandardCharsets.UTF_8);
            for (ConfigValue<?> value : values) {
                changed |= value.load(config);
            }
            if (changed) {
                Files.createDirectories(file.toAbsolutePath().getParent());
                new TomlWriter().write(config, file, WritingMode.REPLACE, StandardCharsets.UTF_8);
            }
            loaded = true;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class ConfigValue<T extends Comparable<T>> implements Supplier<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final T min;
        private final T max;
        private final Function<Object, T> read;
        private ForgeConfigSpec spec;
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue, T min, T max, Function<Object, T> read) {
            this.path = path;
            this.comment = comment + "\nRange: " + min + " ~ " + max;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.read = read;
        }

        @Override
        public T get() {
            if (spec == null || !spec.loaded) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            }
            return value;
        }

        private boolean load(CommentedConfig config) {
            T found = read.apply(config.get(path));
            boolean valid = found != null && found.compareTo(min) >= 0 && found.compareTo(max) <= 0;
            value = valid ? found : defaultValue;
            if (!valid) {
                config.set(path, defaultValue);
            }
            config.setComment(path, comment);
            return !valid;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, String comment, double defaultValue, double min, double max) {
            super(path, comment, defaultValue, min, max, raw -> raw instanceof Number number ? number.doubleValue() : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue, min, max, raw -> (raw instanceof Integer || raw instanceof Long)
                    && ((Number) raw).longValue() == ((Number) raw).intValue() ? ((Number) raw).intValue() : null);
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            // The name is taken as one segment; the game's push splits a dotted name into several.
            path.add(name);
            return this;
        }

        public Builder pop() {
            // Popping an empty path throws IndexOutOfBoundsException here, where the game throws
            // IllegalArgumentException.
            path.remove(path.size() - 1);
            return this;
        }

        // comments gather until the next value takes them
        public Builder comment(String comment) {
            this.comment = this.comment == null ? comment : this.comment + "\n" + comment;
            return this;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return define(new DoubleValue(next(name), takeComment(), defaultValue, min, max));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return define(new IntValue(next(name), takeComment(), defaultValue, min, max));
        }

        private List<String> next(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return full;
        }

        private String takeComment() {
            String taken = comment;
            comment = null;
            return taken;
        }

        private <V extends ConfigValue<?>> V define(V value) {
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }
}
