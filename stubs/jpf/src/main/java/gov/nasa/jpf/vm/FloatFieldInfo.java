// Stand-in for JPF's FloatFieldInfo: a FieldInfo of float type (see FieldInfo).
package gov.nasa.jpf.vm;

public class FloatFieldInfo extends FieldInfo {
	FloatFieldInfo(ClassInfo ci, String name, String signature) {
		super(ci, name, signature);
	}
}
