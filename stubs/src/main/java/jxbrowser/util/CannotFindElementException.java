// Stand-in for the browser wrapper (not available): an element the page lacks.
package jxbrowser.util;

public class CannotFindElementException extends RuntimeException {
}
