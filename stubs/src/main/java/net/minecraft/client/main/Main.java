// Stand-in for the game's client main, run by the README's start command as the example: the loader
// stand-in's agent has woven the mixins; this calls the client entrypoints, puts a few living entities in
// a level, binds and presses the mod's toggle-armor key, runs a tick, renders one frame as the game does
// and prints what each entity submitted. A second press puts the armor switch back before the client stops.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.Map;
import java.util.Objects;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;

public final class Main {
    private static final InputConstants.Key ARMOR_KEY = InputConstants.Type.KEYSYM.getOrCreate('J');

    private Main() {
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        FabricLoaderImpl.invokeClientEntrypoints();
        Minecraft client = Minecraft.getInstance();
        client.level = new ClientLevel(false);
        client.player = new LocalPlayer("Steve");

        Zombie zombie = new Zombie();
        zombie.setPos(3, 0, 4);
        zombie.setHealth(13);
        zombie.getAttribute(Attributes.ARMOR).setBaseValue(7);
        zombie.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Identifier.withDefaultNamespace("iron_chestplate")));
        zombie.addEffect(new MobEffectInstance(MobEffects.POISON, 200));
        zombie.setCustomName(Component.literal("Grumbles"));
        Cow cow = new Cow();
        cow.setPos(-2, 0, 5);
        RemotePlayer alex = new RemotePlayer("Alex");
        alex.setPos(0, 0, 8);
        alex.setAbsorptionAmount(4);
        for (LivingEntity entity : new LivingEntity[] {client.player, zombie, cow, alex}) {
            client.level.addEntity(entity);
        }

        KeyMapping toggleArmor = client.options.keyMappings.stream()
            .filter(mapping -> mapping.getName().equals("key.health_indicator_simple.toggle_armor")).findFirst().orElseThrow();
        toggleArmor.setKey(ARMOR_KEY);
        KeyMapping.resetMapping();
        KeyMapping.click(ARMOR_KEY);
        client.tick();

        for (Map.Entry<Integer, SubmitNodeStorage> entry : client.renderFrame().entrySet()) {
            LivingEntity entity = (LivingEntity) client.level.getEntity(entry.getKey());
            System.out.printf("%s #%d%s: %.0f/%.0f HP, %d armor%n", entity.getType().key(), entity.getId(),
                entity == client.player ? " (you)" : "", entity.getHealth(), entity.getMaxHealth(), entity.getArmorValue());
            print(entry.getValue());
        }

        KeyMapping.click(ARMOR_KEY);
        client.tick();
        client.stop();
    }

    /** Runs of equal quads on one line each, then the texts and name tags. */
    private static void print(SubmitNodeStorage storage) {
        if (storage.quads.isEmpty() && storage.texts.isEmpty() && storage.nameTags.isEmpty()) {
            System.out.println("  nothing");
        }
        for (int start = 0; start < storage.quads.size(); ) {
            SubmitNodeStorage.Quad first = storage.quads.get(start);
            int end = start;
            while (end < storage.quads.size() && Objects.equals(storage.quads.get(end).sprite(), first.sprite())
                && storage.quads.get(end).color() == first.color()) {
                end++;
            }
            System.out.printf("  %d x %s %s #%08X (%s)%n", end - start, first.sprite() != null ? first.sprite() : "quad",
                first.renderType().name(), first.color(), end - start > 1 ? "first at y " + first.minY() : "y " + first.minY());
            start = end;
        }
        storage.texts.forEach(text -> System.out.printf("  label \"%s\" #%08X%n", text.text(), text.color()));
        storage.nameTags.forEach(name -> System.out.printf("  name tag \"%s\"%n", name));
    }
}
