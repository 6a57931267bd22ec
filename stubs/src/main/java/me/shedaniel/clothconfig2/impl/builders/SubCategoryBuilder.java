// Replacement for Cloth Config's SubCategoryBuilder (only the members this mod calls).
package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.network.chat.Component;

public class SubCategoryBuilder {
    private final Component title;
    private final List<AbstractConfigListEntry<?>> children = new ArrayList<>();
    private boolean expanded;

    public SubCategoryBuilder(Component title) {
        this.title = title;
    }

    /**
     * Stored but never read here, whereas Cloth Config shows the sub-category open at first when
     * this is true.
     */
    public SubCategoryBuilder setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public boolean add(AbstractConfigListEntry<?> entry) {
        return children.add(entry);
    }

    /** A heading entry that holds the children added so far. */
    public AbstractConfigListEntry<?> build() {
        List<AbstractConfigListEntry<?>> built = List.copyOf(children);
        return new AbstractConfigListEntry<Void>(title) {
            @Override
            public List<AbstractConfigListEntry<?>> getChildren() {
                return built;
            }
        };
    }
}
