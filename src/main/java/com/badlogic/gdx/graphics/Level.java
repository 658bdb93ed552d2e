/*
 * Holds one level's time limit, role targets and counts, and derives the list of roles the level
 * can spawn. The values come from a hard-coded default, from the level's own JSON, or from a
 * template JSON scaled by a difficulty step.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;

public final class Level {
	public int total = 0;
	public ArrayList<Integer> targetRoles = new ArrayList<>(6);
	public ArrayList<Integer> spawnRoles = new ArrayList<>(6);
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
		// With extra 2 and nums {8,2}, bonus is 10/2 = 5, giving {13,7}; time grows by 4, and once
		// grows by 2/30 = 0 and is capped at 5.
		int bonus = extra * 5 / nums.length;
		for (int i = 0; i < nums.length; i++) {
			nums[i] += bonus;
		}

		others = readIntArray(guanConfig, "others");
		once = guanConfig.getInt("once") + extra / 30;
		if (once > 5) once = 5;
		buildSlots();
	}

	private static int[] readIntArray(JsonValue val, String name) {
		JsonValue nums = val.get(name);
		int[] result = new int[nums.size];
		for (int i = 0; i < result.length; i++) {
			result[i] = nums.getInt(i);
		}
		return result;
	}

	/**
	 * total sums only the first roles.length counts: roles {1} with nums {8,2,2} gives total 8,
	 * targetRoles [1,6] and spawnRoles [1,1,6,11,13]. A 0 in roles[0] instead spawns roles 1 to 10
	 * plus others.
	 */
	private void buildSlots() {
		for (int i = 0; i < roles.length; i++) {
			total += nums[i];
		}

		if (!hasNoRoles()) {
			for (int i = 0; i < roles.length; i++) {
				int role = roles[i];
				targetRoles.add(role);
				targetRoles.add(role + 5);
				spawnRoles.add(role);
			}
		}

		if (hasNoRoles()) {
			for (int i = 1; i <= 10; i++) {
				spawnRoles.add(i);
			}
		} else {
			spawnRoles.addAll(targetRoles);
		}

		for (int role : others) {
			spawnRoles.add(role);
		}

	}

	public final boolean hasNoRoles() {
		return roles[0] == 0;
	}


}
