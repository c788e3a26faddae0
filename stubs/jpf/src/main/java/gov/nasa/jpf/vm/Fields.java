// Stand-in for JPF's Fields: the field values of an object; the stand-in VM holds none.
package gov.nasa.jpf.vm;

public class Fields {
}
