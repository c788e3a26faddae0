// Stand-in for JPF's ReferenceFieldInfo: a FieldInfo of an object or array type (see FieldInfo).
package gov.nasa.jpf.vm;

public class ReferenceFieldInfo extends FieldInfo {
	ReferenceFieldInfo(ClassInfo ci, String name, String signature) {
		super(ci, name, signature);
	}
}
