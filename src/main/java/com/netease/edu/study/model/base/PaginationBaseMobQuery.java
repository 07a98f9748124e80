/*
 * Pagination state for paged queries: offset, total count, page index, total page count and page
 * size. isFirstPage and isLastPage compare pageIndex with PAGE_FIRST_INDEX and totlePageCount, and
 * canLoadMore is the negation of isLastPage. clone and copy both duplicate all five fields.
 */
package com.netease.edu.study.model.base;

import com.netease.framework.model.LegalModel;

public class PaginationBaseMobQuery implements LegalModel {
    /**
     * Page indexes start at 1.
     */
    public static final int PAGE_FIRST_INDEX = 1;

    private long offset;
    private long totleCount;
    private int pageIndex;
    private int totlePageCount;
    private int pageSize;

    @Override
    public boolean check() {
        return true;
    }

    public boolean isFirstPage() {
        return pageIndex == PAGE_FIRST_INDEX;
    }

    /**
     * Exact equality only. With totlePageCount 5, pageIndex 5 is the last page; a new object with
     * both fields at 0 also counts as last.
     */
    public boolean isLastPage() {
        return totlePageCount == pageIndex;
    }

    public boolean canLoadMore() {
        return !isLastPage();
    }

    /**
     * Builds a new object instead of calling super.clone(), so it works without implementing
     * Cloneable.
     */
    @Override
    public PaginationBaseMobQuery clone() {
        PaginationBaseMobQuery clone = new PaginationBaseMobQuery();
        clone.offset = offset;
        clone.totleCount = totleCount;
        clone.pageIndex = pageIndex;
        clone.totlePageCount = totlePageCount;
        clone.pageSize = pageSize;

        return clone;
    }

    /**
     * Ignores this and copies src into dest. Returns false and changes nothing if either argument
     * is null.
     */
    public boolean copy(PaginationBaseMobQuery src, PaginationBaseMobQuery dest) {
        if (src == null || dest == null) {
            return false;
        }
        dest.offset = src.offset;
        dest.totleCount = src.totleCount;
        dest.pageIndex = src.pageIndex;
        dest.totlePageCount = src.totlePageCount;
        dest.pageSize = src.pageSize;
        return true;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getTotlePageCount() {
        return totlePageCount;
    }

    public void setTotlePageCount(int totlePageCount) {
        this.totlePageCount = totlePageCount;
    }

    public long getTotleCount() {
        return totleCount;
    }

    public void setTotleCount(long totleCount) {
        this.totleCount = totleCount;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }
}
