/*
 * Registers the mod's single item at startup and lists it in a creative item group. onInitialize
 * builds a registry key from MOD_ID and a path, and registerItem applies that key to the settings,
 * lets the factory build the item and stores it in the item registry. The result goes into a
 * static field that the group listener reads later.
 */
package obnotix;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import obnotix.item.NetheriteSkullAegisItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetheriteSkullAegis implements ModInitializer {
	/**
	 * Also the namespace of the item id and the logger name; the translation keys in the item
	 * class repeat this string, so both must change together.
	 */
	public static final String MOD_ID = "netherite-skull-aegis-7tvh4whr";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	// Items
	public static class_1792 NETHERITE_SKULL_AEGIS_ITEM;

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Netherite Skull Aegis Mod!");

		// Register item
		class_2960 itemId = class_2960.method_60655(MOD_ID, "obnotix");
		class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);

		// The factory sets the limit of one per stack again on the settings it is given, and
		// registerItem applies the key once more before calling it.
		NETHERITE_SKULL_AEGIS_ITEM = registerItem(
			itemKey,
			settings -> new NetheriteSkullAegisItem(settings.method_7889(1)),
			new class_1792.class_1793().method_63686(itemKey).method_7889(1)
		);

		// Add to item group
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
			// Runs when the group's entries are built, after onInitialize has assigned the field,
			// so it gets the registered item.
			entries.method_45421(NETHERITE_SKULL_AEGIS_ITEM);
		});
	}

	private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
		// Set the registry key on the settings
		class_1792.class_1793 idSettings = settings.method_63686(key);
		T item = factory.apply(idSettings);
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}
}
