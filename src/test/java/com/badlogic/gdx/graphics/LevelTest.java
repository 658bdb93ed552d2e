/*
 * Checks how Level expands its JSON. Each target role comes paired with a variant 5 higher, spawn
 * roles list the roles, those targets and then the others, and total is the sum of nums. Role 0
 * leaves no targets and spawns roles 1 to 10 plus the others. Copies built from a template get
 * more time and larger nums, and once is capped.
 */
package com.badlogic.gdx.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.Logger;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class LevelTest {
    @Before
    public void setUp() {
        GameAssets.log = new Logger("test");
    }

    private static JsonValue json(String text) {
        return new JsonReader().parse(text);
    }

    @Test
    public void rolesSpawnThemselvesTheirVariantsAndTheOthers() {
        Level level = new Level(3, json("{time:40,roles:[1,3],nums:[4,6],others:[11,13],once:2}"));
        assertEquals(Arrays.asList(1, 6, 3, 8), level.targetRoles);
        assertEquals(Arrays.asList(1, 3, 1, 6, 3, 8, 11, 13), level.spawnRoles);
        assertEquals(10, level.total);
        assertEquals(40, level.time);
        assertEquals(3, level.levelId);
    }

    @Test
    public void roleZeroMeansAnyOfTheTenRoles() {
        Level level = new Level(5, json("{time:30,roles:[0],nums:[12],others:[12],once:1}"));
        assertTrue(level.hasNoRoles());
        assertTrue(level.targetRoles.isEmpty());
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12), level.spawnRoles);
        assertEquals(12, level.total);
    }

    @Test
    public void harderCopiesAddTimeTargetsAndCapOnce() {
        JsonValue template = json("{time:50,roles:[2,4],nums:[10,10],others:[],once:3}");
        Level copy = new Level(40, template, 2);
        // Level 40 built from a 50-second template with 2 gives 54 seconds and turns each num of
        // 10 into 15, for a total of 30. once stays 3 here but becomes 5 for level 900 with 120.
        assertEquals(54, copy.time);
        assertEquals(15, copy.nums[0]);
        assertEquals(15, copy.nums[1]);
        assertEquals(30, copy.total);
        assertEquals(3, copy.once);
        assertEquals(5, new Level(900, template, 120).once);
    }
}
