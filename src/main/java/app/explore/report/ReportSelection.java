/*
 * Declares an empty marker type that only extends Serializable.
 */
package app.explore.report;

import java.io.Serializable;

public interface ReportSelection extends Serializable {}
