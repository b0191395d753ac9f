// Stand-in for the sticky-headers library's StickyHeaderHandler (not served here): it hands the
// layout manager the adapter's current items.
package com.brandongogetap.stickyheaders.exposed;

import java.util.List;

public interface StickyHeaderHandler {

    List<?> getAdapterData();
}
