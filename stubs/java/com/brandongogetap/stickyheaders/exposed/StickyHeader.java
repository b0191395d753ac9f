// Stand-in for the sticky-headers library's StickyHeader (not served here): marks an adapter item
// as a section header.
package com.brandongogetap.stickyheaders.exposed;

public interface StickyHeader {
}
