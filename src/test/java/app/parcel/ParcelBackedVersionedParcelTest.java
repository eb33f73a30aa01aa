/*
 * Writes numbered fields through one ParcelBackedVersionedParcel and reads them back through a
 * second one on the same Parcel. Each read comes after seekField with the id used when writing.
 * Fields are sought in ascending order, and ids never written report false.
 */
package app.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelBackedVersionedParcelTest {
    @Test
    public void fieldsReadBackBySeekingTheirIds() {
        Parcel parcel = Parcel.obtain();
        ParcelBackedVersionedParcel out = new ParcelBackedVersionedParcel(parcel);
        out.writeFieldHeader(1);
        out.writeInt(-1500);
        out.writeFieldHeader(2);
        out.writeString("Rock");
        out.writeFieldHeader(3);
        out.writeByteArray(new byte[]{1, 2, 3});
        out.writeFieldHeader(4);
        out.writeByteArray(null);
        out.writeFieldHeader(5);
        out.writeBoolean(true);
        // Two values under one header read back in the same order after a single seek.
        out.writeBoolean(false);
        out.writeFieldHeader(6);
        out.writeCharSequence("3D");
        out.writeFieldHeader(8);
        out.writeParcelable(new Point(3, 4));
        out.closeField();
        // Rewinding lets the reader start at the first header instead of at the end of the written
        // data.
        parcel.setDataPosition(0);

        ParcelBackedVersionedParcel in = new ParcelBackedVersionedParcel(parcel);
        assertTrue(in.seekField(1));
        assertEquals(-1500, in.readInt());
        assertTrue(in.seekField(2));
        assertEquals("Rock", in.readString());
        assertTrue(in.seekField(3));
        assertArrayEquals(new byte[]{1, 2, 3}, in.readByteArray());
        assertTrue(in.seekField(4));
        assertNull(in.readByteArray());
        assertTrue(in.seekField(5));
        assertTrue(in.readBoolean());
        assertFalse(in.readBoolean());
        assertTrue(in.seekField(6));
        assertEquals("3D", in.readCharSequence().toString());
        // Id 7 was never written, so this seek fails, yet id 8 is still found afterwards.
        assertFalse(in.seekField(7));
        assertTrue(in.seekField(8));
        assertEquals(new Point(3, 4), in.readParcelable());
        assertFalse(in.seekField(9));
    }
}
