// Stand-in for JPF's PublisherExtension: marks an object handed to JPF.addPublisherExtension.
package gov.nasa.jpf.report;

public interface PublisherExtension {
}
