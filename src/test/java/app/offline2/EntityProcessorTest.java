/*
 * Tests EntityProcessor.processJsonElement against an in-memory store. The map entities holds JSON
 * text by id, and store parses that text on lookup or returns null for an unknown id. process
 * parses the input, resolves it and returns the printed result for comparison.
 */
package app.offline2;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Offline data: "_EntityId_" placeholders in cached JSON are replaced by the stored entities. */
public class EntityProcessorTest {

    private final Map<String, String> entities = new HashMap<>();
    /**
     * Parses on every lookup, so each replacement is a fresh tree rather than a shared element.
     */
    private final EntityProcessor.EntityStore store = id -> entities.containsKey(id)
            ? JsonParser.parseString(entities.get(id)) : null;

    private String process(String json) {
        return new EntityProcessor().processJsonElement(JsonParser.parseString(json), store).toString();
    }

    @Test
    public void placeholdersAreReplacedAlsoInsideArraysAndEntities() {
        entities.put("user1", "{\"name\":\"Ann\",\"manager\":{\"_EntityId_\":\"user2\"}}");
        entities.put("user2", "{\"name\":\"Bob\"}");

        // Resolution is recursive: user1 is replaced inside an array element, and the placeholder
        // inside user1's own JSON is then replaced by user2.
        assertEquals("{\"rows\":[{\"caller\":{\"name\":\"Ann\",\"manager\":{\"name\":\"Bob\"}}}]}",
                process("{\"rows\":[{\"caller\":{\"_EntityId_\":\"user1\"}}]}"));
    }

    @Test
    public void onlyPureStringPlaceholdersAreResolved() {
        entities.put("e", "{\"x\":1}");

        // An object is replaced only when its only member is a string _EntityId_; extra members, a
        // number id, or an id the store answers with null all leave it unchanged.
        assertEquals("{\"_EntityId_\":\"e\",\"other\":2}", process("{\"_EntityId_\":\"e\",\"other\":2}"));
        assertEquals("{\"_EntityId_\":7}", process("{\"_EntityId_\":7}"));
        assertEquals("{\"_EntityId_\":\"unknown\"}", process("{\"_EntityId_\":\"unknown\"}"));
    }
}
