/*
 * Keeps player progress: counters under short keys, the unlocked level, money, the sign-in date,
 * the levels whose red packet was claimed, and the best stars per level. All of it lives in a
 * properties store, which is encrypted twice with the XOR codec and kept under key s of a
 * Preferences file. Mutators set dirty, and save writes only when dirty is set or the audio
 * switches changed, so pause is cheap when nothing moved. loadLevel also keeps a small cache of
 * built Level objects.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class SaveData extends GameHolder {
	private XorStringCodec cipher = new XorStringCodec((byte)37);
	public final PropertiesPreferences props = new PropertiesPreferences();
	public Level level = new Level(1);
	private boolean dirty = false;
	public int unlockedLevel = 1;
	private List<Integer> redPacketLevels = new ArrayList<>(10);
	public float money = 0.0F;
	private TreeMap<String, Integer> counters = new TreeMap<>();
	private TreeMap<Integer, Integer> scores = new TreeMap<>();
	public String signInDate = "";
	private TreeMap<Integer, Level> levelCache = new TreeMap<>();
	private Preferences prefs = Gdx.app.getPreferences("ad.google.firemus");

	public SaveData() {
		String value = prefs.getString("s", "");
		// An empty stored value is loaded as is; anything else is decrypted twice, undoing the two
		// encrypt passes in save.
		props.load(!value.equals("") ? cipher.decrypt(cipher.decrypt(value)) : value);
		load(props);
	}

	private void load(Preferences prefs) {
		int index = 0;
		int value = prefs.getInteger("tb", 0);
		counters.put("tb", value);
		value = prefs.getInteger("tc", 0);
		counters.put("tc", value);
		value = prefs.getInteger("td", 0);
		counters.put("td", value);
		value = prefs.getInteger("tg", 0);
		counters.put("tg", value);
		value = prefs.getInteger("qd", 0);
		counters.put("qd", value);
		unlockedLevel = prefs.getInteger("tgn", 1);
		money = prefs.getFloat("tr", 0.0F);
		signInDate = prefs.getString("qdd", "");
		String text = prefs.getString("rdl", "");
		if (!"".equals(text)) {
			String[] arr = text.split(",");
			for (String one : arr) {
				redPacketLevels.add(Integer.parseInt(one));
			}
		}

		// xxl holds id,stars pairs in order, so 3,2,5,3, becomes {3:2, 5:3}; the trailing comma
		// written by save yields no empty item because split drops trailing empty strings.
		text = prefs.getString("xxl", "");
		if (!"".equals(text)) {
			String[] items = text.split(",");
			for (index = 0; index < items.length; index += 2) {
				int stage = Integer.parseInt(items[index]);
				int score = Integer.parseInt(items[index + 1]);
				scores.put(stage, score);
			}
		}

		// Missing switches count as on; this code only turns audio on and never off.
		if (prefs.getBoolean("music", true)) {
			GameAssets.settings.resumeMusic();
		}

		if (prefs.getBoolean("sound", true)) {
			GameAssets.settings.enableSound();
		}

	}

	public final int getCounter(String key) {
		return counters.get(key);
	}

	/**
	 * Does not set dirty, so these values reach storage only when a later change or an audio
	 * difference makes save write.
	 */
	public final void resetCounters() {
		counters.put("tb", 32);
		counters.put("tg", 500);
		counters.put("td", 5);
		counters.put("tc", 10);
		counters.put("qd", 10);
		money = 10.88F;
	}

	/**
	 * Money is added once per level; repeat calls for the same level change nothing but still set
	 * dirty.
	 */
	public final void addRedPacket(int level, float amount) {
		if (!redPacketLevels.contains(level)) {
			redPacketLevels.add(level);
			money += amount;
		}

		dirty = true;
	}

	public final void setScore(int id, int stars) {
		if (scores.containsKey(id)) {
			if (scores.get(id) < stars) {
				scores.put(id, stars);
			}
		} else {
			scores.put(id, stars);
		}

		// Finishing level 5 with unlockedLevel 5 opens level 6; replaying level 3 afterwards
		// leaves it at 6.
		if (unlockedLevel <= id) {
			unlockedLevel = id + 1;
		}

		dirty = true;
	}

	public final void addCounter(String key, int value) {
		int v = getCounter(key) + value;
		counters.put(key, v);
		dirty = true;
	}

	public final boolean hasEnoughGold(int need) {
		return getCounter("tg") >= need;
	}

	public final void markDirty() {
		dirty = true;
	}

	public final void spendGold(int price) {
		addCounter("tg", -price);
	}

	/**
	 * tc costs 30 gold and adds one tc, while any other id buys one tb for 50. Without enough gold
	 * nothing changes and false is returned.
	 */
	public final boolean tryBuy(String id) {
		boolean result = true;
		if (id.equals("tc")) {
			if (hasEnoughGold(30)) {
				addCounter("tc", 1);
				spendGold(30);
				game.mainStage.refreshPanels();
				game.sdkHelper.statistics.logEvent("by_c");
			} else {
				result = false;
			}
		} else if (hasEnoughGold(50)) {
			addCounter("tb", 1);
			spendGold(50);
			game.mainStage.refreshPanels();
			game.sdkHelper.statistics.logEvent("by_b");
		} else {
			result = false;
		}

		return result;
	}

	public final void save() {
		// The music and sound switches are saved too when only they changed.
		if (dirty || props.getBoolean("music", true) != GameAssets.settings.isMusicEnabled()
				|| props.getBoolean("sound", true) != GameAssets.settings.isSoundEnabled()) {
			dirty = false;
			GameAssets.log.info("real save");
			for (Map.Entry<String, Integer> count : counters.entrySet()) {
				props.putInteger(count.getKey(), count.getValue());
			}

			props.putInteger("tgn", unlockedLevel);
			props.putFloat("tr", money);
			props.putString("qdd", signInDate);
			Iterator<Integer> iterator = redPacketLevels.iterator();
			String result = "";
			while (iterator.hasNext()) {
				result = result + iterator.next() + ",";
			}

			props.putString("rdl", result);
			result = "";
			for (Map.Entry<Integer, Integer> value : scores.entrySet()) {
				result = result + value.getKey() + "," + value.getValue() + ",";
			}

			props.putString("xxl", result);
			props.putBoolean("music", GameAssets.settings.isMusicEnabled());
			props.putBoolean("sound", GameAssets.settings.isSoundEnabled());
			String plain = this.props.toString();
			result = cipher.encrypt(plain);
			result = cipher.encrypt(result);
			prefs.putString("s", result);
			prefs.flush();
		}

	}

	public final void loadLevel(int id) {
		Level result;
		if (levelCache.containsKey(id)) {
			result = levelCache.get(id);
		} else {
			// Evicting the lowest id whenever more than three levels are held keeps at most four
			// levels after the put.
			if (levelCache.size() > 3) {
				levelCache.pollFirstEntry();
			}

			JsonValue template;
			if (this.game.config.globalConfig.has(String.valueOf(id))) {
				JsonValue levelConfig = this.game.config.globalConfig.get(String.valueOf(id));
				result = new Level(id, levelConfig);
			} else {
				// Unconfigured levels reuse one of the templates 26..32, made harder per cycle
				int cycle = (id - 26) / 7;
				// For id 40, cycle is 14/7 = 2 and templateId is 14%7+26 = 26, so level 40 uses
				// template 26 with extra 2.
				int templateId = (id - 26) % 7 + 26;
				System.out.println("copy:" + templateId);
				template = this.game.config.globalConfig.get(String.valueOf(templateId));
				result = new Level(id, template, cycle);
			}

			levelCache.put(id, result);
		}

		level = result;
	}

	public final boolean consume(String key) {
		boolean valid = true;
		int value = counters.get(key);
		// A counter at 0 is left unchanged and false is returned.
		if (value <= 0) {
			valid = false;
		} else {
			counters.put(key, --value);
			dirty = true;
		}

		return valid;
	}

	public final int getGold() {
		return getCounter("tg");
	}

	public final int getScore(int key) {
		return scores.containsKey(key) ? scores.get(key) : 0;
	}

	/**
	 * Levels 1, 4, 7 and so on carry a red packet until it has been claimed.
	 */
	public final boolean hasRedPacket(int id) {
		return id % 3 == 1 && !redPacketLevels.contains(id);
	}

}
