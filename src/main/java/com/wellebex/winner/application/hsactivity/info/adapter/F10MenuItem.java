/*
 * Holds one F10 chapter's title and the file path, offset and length that locate its text.
 * F10ServiceHorizontalScrollView passes these to requestFileData in the order path, length,
 * offset.
 */
package com.wellebex.winner.application.hsactivity.info.adapter;

/** A chapter of the F10: its title and where its text lies. */
public class F10MenuItem {
    private String title;
    private String filePath;
    private long offset;
    private long length;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }
}
