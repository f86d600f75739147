/*
 * Checks the aegis item against the game's classes as given here: registration and its
 * combat-group entry, right-click toggling only on a server world, state kept in the stack's
 * custom data, a tooltip that follows that state, and hits on a holder dodged or absorbed by world
 * time. JUnit makes a new instance per test, so each test starts with a fresh stack, a server
 * world and a 20-health player with empty hands. The hit helper sets the world clock and then
 * deals 4 damage, so the timing cases depend only on the times passed to it.
 */
package obnotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import host.Loader;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9334;

import obnotix.item.NetheriteSkullAegisItem;

import org.junit.jupiter.api.Test;

class NetheriteSkullAegisTest {
	private final NetheriteSkullAegisItem item = new NetheriteSkullAegisItem(new class_1792.class_1793());
	private final class_1799 stack = new class_1799(item);
	private final class_3218 world = new class_3218();
	private final class_1657 player = new class_1657();

	@Test
	void launchRegistersTheItemAndItsGroupEntry() throws ReflectiveOperationException {
		Loader.launch();
		class_2960 id = class_2960.method_60655("netherite-skull-aegis-7tvh4whr", "obnotix");
		class_1792 registered = class_7923.field_41178.get(class_5321.method_29179(class_7924.field_41197, id));
		assertTrue(registered instanceof NetheriteSkullAegisItem);
		// collect runs each listener registered for the combat group, so this holds only if launch
		// registered one that adds this same instance.
		assertTrue(ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).collect().contains(registered));
	}

	@Test
	void rightClickTogglesOnTheServerOnly() {
		player.method_6122(class_1268.field_5808, stack);
		class_1937 client = new class_1937();
		// With field_9236 set, this world is the client. Using the item there must leave no
		// custom-data component at all, not just an inactive one.
		client.field_9236 = true;
		item.method_7836(client, player, class_1268.field_5808);
		assertNull(stack.method_58694(class_9334.field_49628));

		item.method_7836(world, player, class_1268.field_5808);
		// Two server uses switch the flag on and back off, and the glint follows it.
		assertTrue(NetheriteSkullAegisItem.isActive(stack) && item.method_7886(stack));
		item.method_7836(world, player, class_1268.field_5808);
		assertFalse(NetheriteSkullAegisItem.isActive(stack) || item.method_7886(stack));
	}

	@Test
	void stateReadsMissingDataAsZeroAndKeepsTheOtherKeys() {
		assertFalse(NetheriteSkullAegisItem.isActive(stack));
		assertEquals(0, NetheriteSkullAegisItem.getLastDodgeTime(stack) + NetheriteSkullAegisItem.getInvincibleUntil(stack));

		NetheriteSkullAegisItem.setActive(stack, true);
		NetheriteSkullAegisItem.setLastDodgeTime(stack, 100);
		NetheriteSkullAegisItem.setInvincibleUntil(stack, 140);
		// Setting the flag again after both times are written checks that each setter keeps the
		// other keys.
		NetheriteSkullAegisItem.setActive(stack, true);
		assertTrue(NetheriteSkullAegisItem.isActive(stack));
		assertEquals(100, NetheriteSkullAegisItem.getLastDodgeTime(stack));
		assertEquals(140, NetheriteSkullAegisItem.getInvincibleUntil(stack));
		// Each write edits a copy, so the shared empty data stays empty for other stacks
		assertFalse(NetheriteSkullAegisItem.isActive(new class_1799(item)));
	}

	@Test
	void tooltipIsTranslatedAndFollowsTheState() {
		// The basic tooltip is read while inactive and the advanced one after activation, so the
		// two also show different states.
		List<String> basic = tooltip(false);
		NetheriteSkullAegisItem.setActive(stack, true);
		List<String> advanced = tooltip(true);

		assertTrue(basic.containsAll(List.of("Status: Inactive", "Right-click to activate")) && !basic.contains("Status: ACTIVE"));
		assertTrue(advanced.containsAll(List.of("Status: ACTIVE", "Ready to dodge")) && !advanced.contains("Status: Inactive"));
		// class_2561 translates from the en_us.json of the key's namespace and gives back the key
		// itself when the entry is absent, so a line starting with item. is untranslated.
		assertTrue(advanced.stream().noneMatch(line -> line.startsWith("item.")));
		// A spacer, then the two advanced lines
		assertEquals(List.of("", "Cooldown and invincibility: 40 ticks", "Item ID: obnotix"), advanced.subList(basic.size(), advanced.size()));
	}

	@Test
	void activeAegisDodgesThenAbsorbsUntilTheCooldownEnds() {
		player.method_6122(class_1268.field_5808, aegis(true));
		// No dodge is recorded yet, so the first one waits until time 80
		assertTrue(hit(10));
		// The second hit runs only because the first returns false. 100 becomes the recorded
		// dodge, and 120 is blocked without replacing it, as the next line shows.
		assertFalse(hit(100) || hit(120));
		assertEquals(100, NetheriteSkullAegisItem.getLastDodgeTime(player.method_6047()));
		// The hit at 140 lands, and the one at 180 is blocked and sets invincibility to 180 + 40 =
		// 220. Two landed hits of 4 leave 20 - 8 = 12 health.
		assertTrue(hit(140));
		assertFalse(hit(180));
		assertEquals(220, NetheriteSkullAegisItem.getInvincibleUntil(player.method_6047()));
		assertEquals(12.0F, player.method_6032());
	}

	@Test
	void onlyTheFirstAegisFoundCounts() {
		player.method_31548().method_5447(0, aegis(true));
		// The inactive off-hand aegis is found before the active one in slot 0, so the hit at 100
		// lands. Once the off hand is emptied, the slot-0 aegis blocks the hit at 200.
		player.method_6122(class_1268.field_5810, aegis(false));
		assertTrue(hit(100));
		player.method_6122(class_1268.field_5810, class_1799.field_8037);
		assertFalse(hit(200));
		// Only the hit at 100 landed: 20 - 4 = 16.
		assertEquals(16.0F, player.method_6032());
	}

	private List<String> tooltip(boolean advanced) {
		List<String> lines = new ArrayList<>();
		item.method_67187(stack, null, null, text -> lines.add(text.getString()), new class_1836(advanced));
		return lines;
	}

	private class_1799 aegis(boolean active) {
		class_1799 aegis = new class_1799(item);
		NetheriteSkullAegisItem.setActive(aegis, active);
		return aegis;
	}

	private boolean hit(long time) {
		world.time = time;
		// The player's damage method always subtracts health and returns true, so false means an
		// injected handler cancelled the call before that body ran.
		return player.damage(world, new class_1282(), 4.0F);
	}
}
