// Stand-in for the sticky-headers library's StickyLayoutManager (not served here). A small working
// replacement: it lays the list out as a plain vertical LinearLayoutManager and keeps the handler;
// header rows scroll with the list and are not pinned at the top.
package com.brandongogetap.stickyheaders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

public class StickyLayoutManager extends LinearLayoutManager {

    private final StickyHeaderHandler headerHandler;

    public StickyLayoutManager(Context context, StickyHeaderHandler headerHandler) {
        super(context, VERTICAL, false);
        this.headerHandler = headerHandler;
    }
}
