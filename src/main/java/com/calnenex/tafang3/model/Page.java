/*
 * Works out paging values for a record list: page count, the offset of the current page's first
 * record, previous and next page numbers, and a window of page links around the current page. The
 * two argument constructors compute everything at once. With the no-argument constructor, set the
 * fields through the setters and then call calcuate. The setters only store values and recompute
 * nothing. recordCount has no default, so calling calcuate before setting it fails when unboxing
 * null.
 */
package com.calnenex.tafang3.model;

public class Page {
	/**
	 * Defaults to 8 records per page and a 10-page link window.
	 */
	private Long pageRecordCount = new Long(8); // 每页记录数
	private Long recordCount; // 总记录数
	private Long scopeSize = new Long(10); // 分页范围的大小
	private Long pageCount; // 页数
	/**
	 * Zero-based offset of the current page's first record.
	 */
	private Long pageRecordNo; // 当前页在数据库偏移第几条
	private Long curentPageNo = new Long(1); // 当前页面
	private Long first = 1l; // 第一页
	private Long last; // 末页
	private Long next; // 下一页
	private Long prev; // 前一页
	private Long scopeStart; // 范围开始一页
	private Long scopeLast; // 范围最后一页

	/**
	 * 无参的构造器
	 */
	public Page() {

	}

	/**
	 * 构造器
	 * 
	 * @param curentPageNo 当前页码
	 */
	public Page(long curentPageNo, Long recordCount) {
		this.curentPageNo = curentPageNo;
		this.recordCount = recordCount;
		// Rounds up, e.g. 20 records at 8 per page gives 3 pages. Zero records give 0 pages, so
		// last is 0 and next becomes 0.
		this.pageCount = (long) Math.ceil(recordCount / (double) pageRecordCount);
		// Example: page 3 at 8 per page gives offset 16.
		this.pageRecordNo = (curentPageNo - 1) * pageRecordCount;
		this.last = pageCount;
		// prev never drops below 1, and next never passes last.
		this.prev = Math.max(curentPageNo - 1, 1);
		this.next = Math.min(curentPageNo + 1, last);
		// The window starts half a scope before the current page. With current 7, scope 10 and
		// last 20 it spans 2 to 12, so it holds scopeSize + 1 numbers when there is room.
		this.scopeStart = Math.max(curentPageNo - (scopeSize / 2), 1);
		this.scopeLast = Math.min(scopeStart + scopeSize, last);
		// Near the end the window is pulled back. With current 19 and last 20, start 14 becomes
		// max(20 - 10, 1) = 10.
		if (scopeLast - scopeStart < scopeSize) {
			scopeStart = Math.max(scopeLast - scopeSize, 1);
		}
	}

	/**
	 * Same calculation as the two-argument constructor, with caller-chosen page size and window
	 * size.
	 */
	public Page(long curentPageNo, Long pageRecordCount, Long recordCount, Long scopeSize) {
		this.curentPageNo = curentPageNo;
		this.pageRecordCount = pageRecordCount;
		this.recordCount = recordCount;
		this.scopeSize = scopeSize;
		this.pageCount = (long) Math.ceil(recordCount / (double) pageRecordCount);
		this.pageRecordNo = (curentPageNo - 1) * pageRecordCount;
		this.last = pageCount;
		this.prev = Math.max(curentPageNo - 1, 1);
		this.next = Math.min(curentPageNo + 1, last);
		this.scopeStart = Math.max(curentPageNo - (scopeSize / 2), 1);
		this.scopeLast = Math.min(scopeStart + scopeSize, last);
		if (scopeLast - scopeStart < scopeSize) {
			scopeStart = Math.max(scopeLast - scopeSize, 1);
		}
	}

	/**
	 * Recomputes every derived field from curentPageNo, recordCount, pageRecordCount and
	 * scopeSize. Call it after changing any of them.
	 */
	public void calcuate() {
		this.pageCount = (long) Math.ceil(recordCount / (double) pageRecordCount);
		this.pageRecordNo = (curentPageNo - 1) * pageRecordCount;
		this.last = pageCount;
		this.prev = Math.max(curentPageNo - 1, 1);
		this.next = Math.min(curentPageNo + 1, last);
		this.scopeStart = Math.max(curentPageNo - (scopeSize / 2), 1);
		this.scopeLast = Math.min(scopeStart + scopeSize, last);
		if (scopeLast - scopeStart < scopeSize) {
			scopeStart = Math.max(scopeLast - scopeSize, 1);
		}
	}

	public Long getPageRecordCount() {
		return pageRecordCount;
	}

	public void setPageRecordCount(Long pageRecordCount) {
		this.pageRecordCount = pageRecordCount;
	}

	public Long getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(Long recordCount) {
		this.recordCount = recordCount;
	}

	public Long getScopeSize() {
		return scopeSize;
	}

	public void setScopeSize(Long scopeSize) {
		this.scopeSize = scopeSize;
	}

	public Long getPageCount() {
		return pageCount;
	}

	public void setPageCount(Long pageCount) {
		this.pageCount = pageCount;
	}

	public Long getPageRecordNo() {
		return pageRecordNo;
	}

	public void setPageRecordNo(Long pageRecordNo) {
		this.pageRecordNo = pageRecordNo;
	}

	public Long getFirst() {
		return first;
	}

	public void setFirst(Long first) {
		this.first = first;
	}

	public Long getLast() {
		return last;
	}

	public void setLast(Long last) {
		this.last = last;
	}

	public Long getNext() {
		return next;
	}

	public void setNext(Long next) {
		this.next = next;
	}

	public Long getPrev() {
		return prev;
	}

	public void setPrev(Long prev) {
		this.prev = prev;
	}

	public Long getScopeStart() {
		return scopeStart;
	}

	public void setScopeStart(Long scopeStart) {
		this.scopeStart = scopeStart;
	}

	public Long getScopeLast() {
		return scopeLast;
	}

	public void setScopeLast(Long scopeLast) {
		this.scopeLast = scopeLast;
	}

	public Long getCurentPageNo() {
		return curentPageNo;
	}

	public void setCurentPageNo(Long curentPageNo) {
		this.curentPageNo = curentPageNo;
	}
}
