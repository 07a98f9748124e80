package com.netease.edu.ucmooc.model;

import com.netease.edu.study.model.base.PaginationBaseMobQuery;

/**
 * The paging part of a list answer (pageIndex, pageSize, totleCount, totlePageCount).
 */
public class Pagination extends PaginationBaseMobQuery {
}
