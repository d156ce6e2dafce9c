package com.zendarel.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DomManagerTest {

    @Test
    public void keepsRepeatedAndNestedElementsInOrder() {
        Element root = DomManager.parseData(
                "<r><list><item><id>1</id><n>a</n></item><item><id>2</id><n>b</n></item></list><x>t</x></r>");
        Element list = root.find("list");
        assertEquals(2, list.getChildren().size());
        assertEquals("1", list.getChildren().get(0).get("id"));
        assertEquals("b", list.getChildren().get(1).get("n"));
        assertEquals("t", root.get("x"));
        assertEquals("r", root.getTag());
    }
}
