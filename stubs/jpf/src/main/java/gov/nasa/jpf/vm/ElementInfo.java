// Stand-in for JPF's ElementInfo: a heap object. The stand-in VM models no heap, so its fields are
// unknown and a reference field reads as -1 (no known object).
package gov.nasa.jpf.vm;

public class ElementInfo {
	private final Fields fields = new Fields();

	public Fields getFields() {
		return fields;
	}

	public int getReferenceField(FieldInfo fi) {
		return -1;
	}
}
