// Stand-in for JPF's ClassInfo: a class the stand-in VM knows by name; an application class (one
// found as a class file on the configured class path) also carries its BCEL JavaClass and methods.
// Static field values are not modelled (empty StaticElementInfo).
package gov.nasa.jpf.vm;

import java.util.HashMap;
import java.util.Map;

import org.apache.bcel.classfile.JavaClass;
import org.apache.bcel.classfile.Method;
import org.apache.bcel.generic.ConstantPoolGen;

public class ClassInfo {
	private final VM vm;
	private final String name;
	private final JavaClass javaClass;
	private final Map<String, MethodInfo> methods = new HashMap<String, MethodInfo>();
	private final StaticElementInfo statics = new StaticElementInfo();

	ClassInfo(VM vm, String name, JavaClass javaClass) {
		this.vm = vm;
		this.name = name;
		this.javaClass = javaClass;
		if (javaClass != null) {
			ConstantPoolGen cpg = new ConstantPoolGen(javaClass.getConstantPool());
			for (Method m : javaClass.getMethods()) {
				methods.put(m.getName() + m.getSignature(), new MethodInfo(this, m, cpg));
			}
		}
	}

	public String getName() {
		return name;
	}

	/** The source file path relative to the source root ("pkg/Cls.java"); null outside the application. */
	public String getSourceFileName() {
		if (javaClass == null) {
			return null;
		}
		String pkg = javaClass.getPackageName();
		return (pkg.length() > 0 ? pkg.replace('.', '/') + "/" : "") + javaClass.getSourceFileName();
	}

	public StaticElementInfo getStaticElementInfo() {
		return statics;
	}

	public boolean isApplicationClass() {
		return javaClass != null;
	}

	public String getSuperClassName() {
		return javaClass != null && !name.equals("java.lang.Object") ? javaClass.getSuperclassName() : null;
	}

	/** Another class known to the same VM. */
	public ClassInfo resolveClass(String className) {
		return vm.getClassInfo(className);
	}

	/** The method declared here or in an application superclass, or null. */
	public MethodInfo findMethod(String methodName, String signature) {
		for (ClassInfo c = this; c != null && c.isApplicationClass();) {
			MethodInfo mi = c.methods.get(methodName + signature);
			if (mi != null) {
				return mi;
			}
			String sup = c.getSuperClassName();
			c = sup != null ? vm.getClassInfo(sup) : null;
		}
		return null;
	}
}
