/*
 * Tests how TablePacket reads packets that were serialized with toByteArray and parsed back from
 * the bytes. A two-row packet reads its first row by default, and nextRow visits every row.
 * Setters on a GoldIdea request land in one row that a MsgSubPacket can read. An unreadable body
 * gives a packet with no dataset and no rows.
 */
package com.wellebex.armo.sdk.common.busi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wellebex.armo.sdk.common.busi.goldidea.GoldIdeaApplyCardPacket;
import com.wellebex.armo.sdk.common.busi.message.MsgSubPacket;
import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDataset;

import org.junit.Test;

public class TablePacketTest {
    /**
     * The first row gets 600000 and an appended second row gets 000001; parsing the bytes makes
     * the tests see the received form.
     */
    private static TablePacket twoRows() {
        TablePacket packet = new TablePacket(103, 400);
        packet.setInfoByParam("stock_code", "600000");
        packet.getDataset().appendRow();
        packet.getDataset().updateString("stock_code", "000001");
        return new TablePacket(packet.toByteArray());
    }

    @Test
    public void parsedPacketStandsOnItsFirstRowAndNextRowVisitsEveryRow() {
        TablePacket reply = twoRows();
        assertEquals(400, reply.getFunctionId());
        assertEquals("600000", reply.getInfoByParam("stock_code"));
        StringBuilder codes = new StringBuilder();
        // The first nextRow returns the first row again, so 600000 is collected before 000001.
        while (reply.nextRow()) {
            codes.append(reply.getInfoByParam("stock_code")).append(';');
        }
        assertEquals("600000;000001;", codes.toString());

        IDataset dataset = twoRows().getDataset();
        dataset.beforeFirst();
        // After beforeFirst and setIndex(0), one next reaches the second row, where column 1 holds
        // stock_code.
        dataset.setIndex(0);
        assertTrue(dataset.hasNext());
        dataset.next();
        assertEquals("000001", dataset.getString(1));
        assertFalse(dataset.hasNext());
    }

    @Test
    public void settersOfAGoldIdeaPacketFillOneRow() {
        GoldIdeaApplyCardPacket request = new GoldIdeaApplyCardPacket();
        request.setInfoByParam("branch_id", "8");
        request.setPdtId("P1");
        request.setAppClientId("C1");
        MsgSubPacket sent = new MsgSubPacket(request.toByteArray());
        assertEquals(GoldIdeaApplyCardPacket.FUNCTION_ID, sent.getFunctionId());
        assertEquals(1, sent.getRowCount());
        assertEquals("8", sent.getInfoByParam("branch_id"));
        assertEquals("P1", sent.getInfoByParam("pdt_id"));
        // A request with no error set reads back an empty error number.
        assertEquals("", sent.getErrorNum());
    }

    @Test
    public void unreadableBodyGivesAPacketWithoutRows() {
        // Two bytes are too short to parse, yet the constructor does not throw.
        TablePacket broken = new TablePacket(new byte[] {1, 2});
        assertNull(broken.getDataset());
        assertFalse(broken.nextRow());
        assertEquals(0, broken.getRowCount());
    }
}
