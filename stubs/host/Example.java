// Does the game's part: launches the mod, right-clicks the aegis and hurts its holder.
package host;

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

public final class Example {
	public static void main(String[] args) throws ReflectiveOperationException {
		Loader.launch();
		class_2960 id = class_2960.method_60655("netherite-skull-aegis-7tvh4whr", "obnotix");
		class_1792 item = class_7923.field_41178.get(class_5321.method_29179(class_7924.field_41197, id));
		System.out.println("Registered " + id + ": " + item);
		System.out.println("Group entries: " + ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).collect());
		class_3218 world = new class_3218();
		class_1937 client = new class_1937();
		client.field_9236 = true;
		class_1657 player = new class_1657();
		class_1799 stack = new class_1799(item);
		player.method_6122(class_1268.field_5808, stack);
		for (String arg : args) {
			System.out.println("> " + arg);
			if (arg.matches("\\d+")) {
				world.time = Long.parseLong(arg);
				System.out.println("landed: " + player.damage(world, new class_1282(), 4.0F) + ", health " + player.method_6032());
				continue;
			}
			// Each argument gives one use on one side only. In the game, one right-click uses the
			// item on the client and again on the server.
			item.method_7836(arg.equals("client") ? client : world, player, class_1268.field_5808);
			item.method_67187(stack, null, null, line -> System.out.println("  " + line.getString()), new class_1836(false));
			System.out.println("glint: " + item.method_7886(stack));
		}
	}
}
