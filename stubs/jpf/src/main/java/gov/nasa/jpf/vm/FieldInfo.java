// Stand-in for JPF's FieldInfo: a field named by a field instruction (class, name, type from the
// constant pool). Its value is not modelled: getValueObject gives null.
package gov.nasa.jpf.vm;

import org.apache.bcel.generic.Type;

public class FieldInfo {
	private final ClassInfo ci;
	private final String name;
	private final String signature;

	protected FieldInfo(ClassInfo ci, String name, String signature) {
		this.ci = ci;
		this.name = name;
		this.signature = signature;
	}

	/** The FieldInfo kind for the field's type signature. */
	public static FieldInfo create(ClassInfo ci, String name, String signature) {
		switch (signature.charAt(0)) {
		case 'J':
			return new LongFieldInfo(ci, name, signature);
		case 'F':
			return new FloatFieldInfo(ci, name, signature);
		case 'D':
			return new DoubleFieldInfo(ci, name, signature);
		case 'L':
		case '[':
			return new ReferenceFieldInfo(ci, name, signature);
		default:
			return new IntegerFieldInfo(ci, name, signature);
		}
	}

	public String getName() {
		return name;
	}

	/** The type as Java writes it: "int", "java.lang.String". */
	public String getType() {
		return Type.getType(signature).toString();
	}

	public String getFullName() {
		return ci.getName() + "." + name;
	}

	public ClassInfo getClassInfo() {
		return ci;
	}

	public Object getValueObject(Fields fields) {
		return null;
	}

	public boolean isReference() {
		return signature.charAt(0) == 'L' || signature.charAt(0) == '[';
	}
}
