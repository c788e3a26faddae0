// Stand-in for JPF's StaticElementInfo: the static fields of a class, not modelled (see ElementInfo).
package gov.nasa.jpf.vm;

public class StaticElementInfo extends ElementInfo {
}
