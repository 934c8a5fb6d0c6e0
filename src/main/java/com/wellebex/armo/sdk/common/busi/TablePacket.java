/*
 * Wraps one dataset with a subsystem number and function id, and converts them to and from a byte
 * body of two big-endian ints followed by the dataset's own encoding. Field reads and writes go to
 * the dataset's current row. That row's position is shared by setIndex, beforeFirst and nextRow,
 * together with the fresh flag. When parsing fails the dataset is null, and the guarded methods
 * then answer null, 0, false or an empty string instead of throwing.
 */
package com.wellebex.armo.sdk.common.busi;

import com.wellebex.armo.sdk.interfaces.business.IBizPacket;
import com.wellebex.armo.t2sdk.common.share.dataset.Dataset;
import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDataset;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A business packet made of one dataset. The body is the subsystem number, the function id and
 * the dataset. A freshly parsed packet stands on its first row; the first nextRow() stays there.
 */
public class TablePacket implements IBizPacket {
    protected int subSystemNo;
    protected int functionId;
    protected IDataset mBizDataset;
    /**
     * Cleared by any positioning call; while it is set, nextRow moves to row 0 and reports that
     * row instead of stepping past it.
     */
    private boolean fresh = true;

    public TablePacket(int subSystemNo, int functionId) {
        this.subSystemNo = subSystemNo;
        this.functionId = functionId;
        this.mBizDataset = new Dataset();
    }

    /**
     * Reads the layout that toByteArray writes: four bytes of subsystem number, four of function
     * id, then the dataset.
     */
    public TablePacket(byte[] body) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
            subSystemNo = in.readInt();
            functionId = in.readInt();
            mBizDataset = Dataset.read(in);
        } catch (IOException | RuntimeException e) {
            // Numbers already read are kept; a null dataset is how a caller can tell the body was
            // unusable.
            mBizDataset = null;
        }
    }

    @Override
    public int getFunctionId() {
        return functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    @Override
    public int getSubSystemNo() {
        return subSystemNo;
    }

    public void setSubSystemNo(int subSystemNo) {
        this.subSystemNo = subSystemNo;
    }

    /** Removes the row (counted from 0). */
    public void deleteRow(int row) {
        if (mBizDataset != null) {
            mBizDataset.deleteRow(row);
        }
    }

    /** Appends the rows of the other packet, column by column of the same names. */
    public void addPacket(TablePacket other) {
        // Moves the other packet's cursor with setIndex, which also clears its fresh flag; columns
        // are numbered from 1 while rows start at 0.
        for (int r = 0; r < other.getRowCount(); r++) {
            other.setIndex(r);
            mBizDataset.appendRow();
            for (int c = 1; c <= other.getColumnCount(); c++) {
                String name = other.getDataset().getColumnName(c);
                // The column is added before each write so that a name this packet lacks exists
                // for updateString.
                mBizDataset.addColumn(name);
                mBizDataset.updateString(name, other.getInfoByParam(name));
            }
        }
    }

    public IDataset getDataset() {
        return mBizDataset;
    }

    public IDataset getAnsDataObj() {
        return mBizDataset;
    }

    @Override
    public byte[] toByteArray() {
        try {
            // A null dataset is written as an empty one, so a packet whose parse failed still
            // serializes with its two numbers.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(subSystemNo);
            out.writeInt(functionId);
            (mBizDataset != null ? (Dataset) mBizDataset : new Dataset()).write(out);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes a value into the current row, adding the column, and a first row when there is none. */
    public void setInfoByParam(String name, String value) {
        if (mBizDataset != null) {
            mBizDataset.addColumn(name);
            // A row is appended only when the dataset is empty; otherwise the value lands in
            // whichever row the cursor stands on.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString(name, value);
        }
    }

    public String getInfoByParam(String name) {
        return mBizDataset != null ? mBizDataset.getString(name) : null;
    }

    public int getRowCount() {
        return mBizDataset != null ? mBizDataset.getRowCount() : 0;
    }

    public int getColumnCount() {
        return mBizDataset != null ? mBizDataset.getColumnCount() : 0;
    }

    public void setIndex(int row) {
        fresh = false;
        if (mBizDataset != null) {
            mBizDataset.setIndex(row);
        }
    }

    public void beforeFirst() {
        fresh = false;
        if (mBizDataset != null) {
            mBizDataset.beforeFirst();
        }
    }

    /**
     * Example: a parsed three-row packet answers true at rows 0, 1 and 2, then false; an empty one
     * answers false on the first call.
     */
    public boolean nextRow() {
        if (mBizDataset == null) {
            return false;
        }
        if (fresh) {
            fresh = false;
            mBizDataset.setIndex(0);
            return mBizDataset.getRowCount() > 0;
        }
        if (!mBizDataset.hasNext()) {
            return false;
        }
        mBizDataset.next();
        return true;
    }

    public String getErrorNum() {
        // A null value, as after a failed parse, becomes an empty string.
        String errorNo = getInfoByParam("error_no");
        return errorNo == null ? "" : errorNo;
    }

    public String getErrorInfo() {
        String errorInfo = getInfoByParam("error_info");
        return errorInfo == null ? "" : errorInfo;
    }
}
