/*
 * Checks two resource tables read by reflection. table turns an R class's nested type classes into
 * sorted maps of type to name to id. The first test requires each id in the game's table to be
 * unique and in package 0x7f, and each type to own one upper-16-bit prefix. The second requires
 * the plugin's table to hold the same types, names and ids.
 */
package com.teltenor.game.smjzjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class ResourceTablesTest {

    /** Every resource of a table, read by reflection: type, then name, then id. */
    private static Map<String, Map<String, Integer>> table(Class<?> r) throws IllegalAccessException {
        // TreeMap keeps iteration sorted by name, so the resource that fixes a type's prefix is
        // always the same one.
        Map<String, Map<String, Integer>> types = new TreeMap<>();
        for (Class<?> type : r.getDeclaredClasses()) {
            Map<String, Integer> ids = new TreeMap<>();
            for (Field field : type.getDeclaredFields()) {
                // getInt(null) reads a static int field and throws for any other field.
                ids.put(field.getName(), field.getInt(null));
            }
            types.put(type.getSimpleName(), ids);
        }
        return types;
    }

    @Test
    public void gameTableGivesEachResourceItsOwnIdUnderItsTypesPrefix() throws Exception {
        Map<Integer, String> byId = new HashMap<>();
        Map<Integer, String> typeByPrefix = new HashMap<>();
        for (Map.Entry<String, Map<String, Integer>> type : table(R.class).entrySet()) {
            Integer prefix = null;
            for (Map.Entry<String, Integer> resource : type.getValue().entrySet()) {
                String where = type.getKey() + "." + resource.getKey();
                int id = resource.getValue();
                // put returns the previous holder, so a non-null result names the resource that
                // already has this id.
                assertNull(where + " shares its id with " + byId.get(id), byId.put(id, where));
                assertEquals(where + " is outside the app's package", 0x7f, id >>> 24);
                if (prefix == null) {
                    // For example, 0x7f030012 & 0xffff0000 gives 0x7f030000: package byte 0x7f,
                    // type byte 0x03.
                    prefix = id & 0xffff0000;
                    assertNull(type.getKey() + " shares its type byte", typeByPrefix.put(prefix, type.getKey()));
                }
                assertEquals(where + " stands under another type's prefix", (int) prefix, id & 0xffff0000);
            }
        }
    }

    @Test
    public void pluginTableHoldsTheGamesResourcesWithTheSameIds() throws Exception {
        Map<String, Map<String, Integer>> game = table(R.class);
        Map<String, Map<String, Integer>> plugin = table(com.ralsadex.hyt.unionpay.plugin.R.class);
        for (Map.Entry<String, Map<String, Integer>> type : game.entrySet()) {
            Map<String, Integer> pluginIds = plugin.get(type.getKey());
            assertNotNull("the plugin's table lacks " + type.getKey(), pluginIds);
            for (Map.Entry<String, Integer> resource : type.getValue().entrySet()) {
                assertEquals(type.getKey() + "." + resource.getKey(), resource.getValue(),
                        pluginIds.get(resource.getKey()));
            }
            // The loop above only catches differing ids; comparing key sets also catches names
            // found only in the plugin's table.
            assertEquals("names under " + type.getKey(), type.getValue().keySet(), pluginIds.keySet());
        }
        // Types found only in the plugin's table are caught here.
        assertEquals("types", game.keySet(), plugin.keySet());
    }
}
