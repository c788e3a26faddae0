// Stand-in for JPF's LongFieldInfo: a FieldInfo of long type (see FieldInfo).
package gov.nasa.jpf.vm;

public class LongFieldInfo extends FieldInfo {
	LongFieldInfo(ClassInfo ci, String name, String signature) {
		super(ci, name, signature);
	}
}
