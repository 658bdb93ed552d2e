package com.badlogic.gdx.graphics;

import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;

public final class Level {
	public int total = 0;
	public ArrayList<Integer> primarySlots = new ArrayList<>(6);
	public ArrayList<Integer> slots = new ArrayList<>(6);
	public final int levelId;
	public final int time;
	public int[] roles, nums;
	private int[] others;
	public int once;

	public Level(int id) {
		levelId = 1;
		time = 15;
		roles = new int[] { 1 };
		nums = new int[] { 8, 2, 2 };
		others = new int[] { 11, 13 };
		once = 1;
		buildSlots();
	}

	public Level(int id, JsonValue config) {
		GameAssets.log.debug("find guan:" + id);
		levelId = id;
		time = config.getInt("time");
		roles = readIntArray(config, "roles");
		nums = readIntArray(config, "nums");
		others = readIntArray(config, "others");
		once = config.getInt("once");
		buildSlots();
	}

	public Level(int levelId, JsonValue guanConfig, int extra) {
		GameAssets.log.debug("make guan:" + levelId);
		this.levelId = levelId;
		time = guanConfig.getInt("time") + extra * 2;
		roles = readIntArray(guanConfig, "roles");
		nums = readIntArray(guanConfig, "nums");
		int v2 = extra * 5 / nums.length;
		for (int i2 = 0; i2 < nums.length; i2++) {
			nums[i2] += v2;
		}

		others = readIntArray(guanConfig, "others");
		once = guanConfig.getInt("once") + extra / 30;
		if (once > 5) once = 5;
		buildSlots();
	}

	private static int[] readIntArray(JsonValue val, String name) {
		JsonValue nums = val.get(name);
		int[] result = new int[nums.size];
		for (int i2 = 0; i2 < result.length; i2++) {
			result[i2] = nums.getInt(i2);
		}
		return result;
	}

	private void buildSlots() {
		for (int i2 = 0; i2 < roles.length; i2++) {
			total += nums[i2];
		}

		if (!hasNoRoles()) {
			for (int i2 = 0; i2 < roles.length; i2++) {
				int v = roles[i2];
				primarySlots.add(v);
				primarySlots.add(v + 5);
				slots.add(v);
			}
		}

		if (hasNoRoles()) {
			for (int i = 1; i <= 10; i++) {
				slots.add(i);
			}
		} else {
			slots.addAll(primarySlots);
		}

		for (int v : others) {
			slots.add(v);
		}

	}

	public final boolean hasNoRoles() {
		return roles[0] == 0;
	}


}
