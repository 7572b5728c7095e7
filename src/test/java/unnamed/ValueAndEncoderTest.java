/*
 * Pins the value semantics, field order and small helper behaviour of several library-like
 * classes, with no state shared between the three tests. Equality checks compare separately built
 * instances. The encoder test records each writer call as a string, so the expected list asserts
 * both the order of the fields and which write method each one uses.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class ValueAndEncoderTest {

    @Test
    public void valueClassesCompareByValue() {
        assertEquals(new Pair(2, 5), new Pair(2, 5));
        assertNotEquals(new Pair(2, 5), new Pair(5, 2));
        // 67 is 31 * 2 + 5, and the test pins this exact value, so any change to Pair's hash
        // formula breaks this line.
        assertEquals(67, new Pair(2, 5).hashCode());
        // These are two distinct arrays with equal contents, so equality and hash must compare the
        // array contents, not the references.
        FileContents a = new FileContents("f", new byte[]{1, 2}), b = new FileContents("f", new byte[]{1, 2});
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // Both objects share the same array, so the filename alone must make them unequal.
        assertNotEquals(a, new FileContents("g", a.contents));
        assertEquals("File{filename=f, contents=[1, 2]}", a.toString());
        HashMap m = new HashMap<>(Map.of("s", "v", "n", "42"));
        EventInternal e = new EventInternal("t", null, new EncodedPayload("proto", new byte[]{1}), 1, 2, m);
        assertEquals("v", e.getString("s"));
        // An absent key reads as an empty string here and as 0 in getInt below, rather than as
        // null or an error.
        assertEquals("", e.getString("x"));
        assertEquals(42, e.getInt("n"));
        assertEquals(0, e.getInt("x"));
        // Editing the builder's metadata must leave the event's own map unchanged, as the next
        // assertion checks.
        e.toBuilder().autoMetadata.put("s", "w");
        assertEquals("v", e.getString("s"));
        EventInternal f = new EventInternal("t", null, new EncodedPayload("proto", new byte[]{1}), 1, 2, new HashMap(m));
        assertEquals(e, f);
        assertEquals(e.hashCode(), f.hashCode());
        assertNotEquals(e, new EventInternal("t", 7, e.encodedPayload, 1, 2, m));
    }

    @Test
    public void encodersWriteTheirFieldsInOrder() throws Exception {
        List<String> out = new ArrayList<>();
        ObjectWriter w = new ObjectWriter() {
            // add records with = and addLong with :, so the expected list also shows which method
            // wrote each field.
            public ObjectWriter add(FieldDescriptor d, Object v) { out.add(d.name + "=" + v); return this; }
            public ObjectWriter addLong(FieldDescriptor d, long v) { out.add(d.name + ":" + v); return this; }
        };
        ClientMetricsEncoder.INSTANCE.encode(new ClientMetrics(3, 2), w);
        KeyValueEncoder.INSTANCE.encode(new EventPayload("k", "v"), w);
        assertEquals(List.of("eventsDroppedCount:3", "reason=2", "key=k", "value=v"), out);
    }

    @Test
    public void smallLibraryHelpers() {
        // These lookups succeed only if two ServiceKey.of calls for the same class are equal as
        // map keys.
        Map<ServiceKey, ServiceProvider> reg = Map.of(ServiceKey.of(String.class), () -> "s", ServiceKey.of(Set.class), () -> Set.of(1));
        ServiceRegistry r = new ServiceRegistry() {
            public ServiceProvider findProvider(ServiceKey k) { return reg.get(k); }
            public ServiceBinding createBinding(ServiceKey k) { return null; }
            public ServiceProvider setOfProvider(ServiceKey k) { return reg.get(k); }
        };
        assertEquals("s", r.getInstance(String.class));
        assertNull(r.getInstance(Integer.class));
        assertEquals(Set.of(1), r.getSetInstance(ServiceKey.of(Set.class)));
        assertSame(reg.get(ServiceKey.of(String.class)), r.findProviderByClass(String.class));
        StringBuilder sb = new StringBuilder();
        List<Object> list = new ArrayList<>();
        // The constructor number picks the kind of target: 1 appends to a StringBuilder, and 2
        // adds to a list.
        new PairConsumer(1).accept(sb, "x");
        new PairConsumer(2).accept(list, "y");
        assertEquals("x", sb.toString());
        assertEquals(List.of("y"), list);
        assertNull(new DefaultSupplier().get());
        SemaphoreSegment prev = new SemaphoreSegment(1, null, 3);
        // The factory takes the id and the previous segment, and the new segment's count starts at
        // 0 whatever the previous one held.
        SemaphoreSegment s = (SemaphoreSegment) SegmentFactory.SEGMENT_FACTORY.invoke(2, prev);
        assertEquals(2, s.id);
        assertSame(prev, s.prev);
        assertEquals(0, s.count);
        class Ref extends ReflectiveReference {
            Ref(boolean top) { super(null, String.class, "length", "length()I", top); }
            public Reflectable computeTarget() { return null; }
        }
        // A true flag gives a package owner, and false gives a class owner for the given class.
        assertTrue(new Ref(true).getOwner() instanceof PackageContainer);
        ReflectionNode n = new Ref(false).getOwner();
        assertTrue(n instanceof ClassContainer);
        assertSame(String.class, n.jClass);
        // All seven BitwiseOperation constants map to 1 through 7, in declaration order.
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7}, BitwiseOperatorSwitchMap.$SwitchMap$unnamed$BitwiseOperation);
    }
}
