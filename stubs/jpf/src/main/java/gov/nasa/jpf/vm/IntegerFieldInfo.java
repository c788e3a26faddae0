// Stand-in for JPF's IntegerFieldInfo: a FieldInfo of type int, short, char, byte or boolean (see FieldInfo).
package gov.nasa.jpf.vm;

public class IntegerFieldInfo extends FieldInfo {
	IntegerFieldInfo(ClassInfo ci, String name, String signature) {
		super(ci, name, signature);
	}
}
