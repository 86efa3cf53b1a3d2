// Stand-in for the old Facebook SDK's Response, which no registry here serves: the answer that a
// Request hands to its callback. No request reaches Facebook here, so it carries no data.
package com.facebook;

public class Response {
}
