// Stands in for the game's text; a key is translated from its namespace's en_us.json.
package net.minecraft;

import com.google.gson.JsonObject;

import host.Loader;

public class class_2561 {
	private final String content;
	private final boolean translatable;

	private class_2561(String content, boolean translatable) {
		this.content = content;
		this.translatable = translatable;
	}

	public static class_2561 method_43470(String text) {
		return new class_2561(text, false);
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key, true);
	}

	/**
	 * Drops the formatting. The game keeps it as style, though the plain string shows none.
	 */
	public class_2561 method_27692(class_124 formatting) {
		return this;
	}

	public class_2561 method_27695(class_124... formattings) {
		return this;
	}

	public String getString() {
		if (!translatable) {
			return content;
		}
		JsonObject language = Loader.json("/assets/" + content.split("\\.")[1] + "/lang/en_us.json");
		return language.has(content) ? language.get(content).getAsString() : content;
	}
}
