// Stand-in for JPF's DoubleFieldInfo: a FieldInfo of double type (see FieldInfo).
package gov.nasa.jpf.vm;

public class DoubleFieldInfo extends FieldInfo {
	DoubleFieldInfo(ClassInfo ci, String name, String signature) {
		super(ci, name, signature);
	}
}
