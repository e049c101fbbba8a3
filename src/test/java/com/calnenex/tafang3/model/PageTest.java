/*
 * Checks Page arithmetic: the page count, the record offset, the previous and next page numbers,
 * and the window of page links. For page 7 of 240 records at 8 a page, that gives 30 pages, offset
 * (7 - 1) * 8 = 48 and links 2 to 12. On page 28 the window slides back to 20 to 30. With no
 * records there are 0 pages and next is 0.
 */
package com.calnenex.tafang3.model;

import static org.junit.Assert.*;

import org.junit.Test;

public class PageTest {

	private static void assertPage(Page page, long count, long offset, long prev, long next, long scopeStart,
			long scopeLast) {
		assertEquals(count, (long) page.getPageCount());
		assertEquals(count, (long) page.getLast());
		assertEquals(offset, (long) page.getPageRecordNo());
		assertEquals(prev, (long) page.getPrev());
		assertEquals(next, (long) page.getNext());
		assertEquals(scopeStart, (long) page.getScopeStart());
		assertEquals(scopeLast, (long) page.getScopeLast());
	}

	@Test
	public void pagesOfEightRecords() {
		assertPage(new Page(3, 20L), 3, 16, 2, 3, 1, 3);
		assertPage(new Page(1, 0L), 0, 0, 1, 0, 1, 0);
	}

	@Test
	public void theLinkWindowFollowsThePageAndSlidesBackNearTheEnd() {
		assertPage(new Page(7, 240L), 30, 48, 6, 8, 2, 12);
		assertPage(new Page(28, 240L), 30, 216, 27, 29, 20, 30);
	}

	@Test
	public void otherSizesByConstructorOrBySettersAndCalcuate() {
		assertPage(new Page(5, 10L, 95L, 4L), 10, 40, 4, 6, 3, 7);

		Page page = new Page();
		page.setPageRecordCount(10L);
		page.setRecordCount(95L);
		page.setScopeSize(4L);
		page.setCurentPageNo(5L);
		page.calcuate();
		assertPage(page, 10, 40, 4, 6, 3, 7);
	}
}
