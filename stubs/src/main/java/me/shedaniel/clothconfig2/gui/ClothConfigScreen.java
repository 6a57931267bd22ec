// Replacement for Cloth Config's config screen (only the members this mod calls), with no drawing.
package me.shedaniel.clothconfig2.gui;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
    private final Screen parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Screen parent, Component title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    public List<ConfigCategory> getCategories() {
        return categories;
    }

    /** Saves nothing and returns false while any entry has an error. */
    public boolean saveAll() {
        List<AbstractConfigListEntry<?>> all = allEntries();
        if (all.stream().anyMatch(entry -> entry.getError().isPresent())) {
            return false;
        }
        all.forEach(AbstractConfigListEntry::save);
        savingRunnable.run();
        Minecraft.getInstance().setScreen(parent);
        return true;
    }

    @Override
    public void onClose() {
        // Goes straight back to the parent and drops any edits, whereas Cloth Config first asks to
        // confirm quitting when entries were changed.
        Minecraft.getInstance().setScreen(parent);
    }

    public AbstractConfigListEntry<?> findEntry(String label) {
        return allEntries().stream()
                .filter(entry -> entry.getFieldName().getString().equals(label))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No entry labelled " + label));
    }

    public String describe() {
        StringBuilder text = new StringBuilder(title.getString());
        for (ConfigCategory category : categories) {
            text.append("\n[").append(category.getCategoryKey().getString()).append(']');
            describe(category.getEntries(), "  ", text);
        }
        return text.toString();
    }

    private static void describe(List<AbstractConfigListEntry<?>> entries, String indent, StringBuilder text) {
        for (AbstractConfigListEntry<?> entry : entries) {
            String label = entry.getFieldName().getString().replace("\n", "\n" + indent);
            String value = entry.displayValue();
            text.append('\n').append(indent).append(label);
            if (value != null) {
                text.append(": ").append(value);
            }
            describe(entry.getChildren(), indent + "  ", text);
        }
    }

    /** Every entry, depth first: each sub-category is followed by its children. */
    private List<AbstractConfigListEntry<?>> allEntries() {
        List<AbstractConfigListEntry<?>> all = new ArrayList<>();
        categories.forEach(category -> flatten(category.getEntries(), all));
        return all;
    }

    private static void flatten(List<AbstractConfigListEntry<?>> entries, List<AbstractConfigListEntry<?>> into) {
        for (AbstractConfigListEntry<?> entry : entries) {
            into.add(entry);
            flatten(entry.getChildren(), into);
        }
    }
}
