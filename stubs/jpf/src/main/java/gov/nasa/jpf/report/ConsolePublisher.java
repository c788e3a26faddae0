// Stand-in for JPF's ConsolePublisher: named only as the publisher type in
// JPF.addPublisherExtension; the stand-in publishes no report.
package gov.nasa.jpf.report;

public class ConsolePublisher {
}
