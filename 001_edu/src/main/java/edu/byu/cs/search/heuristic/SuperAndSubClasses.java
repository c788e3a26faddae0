/*
 * Records the direct inheritance relations among a fixed set of classes, keeping only parents that
 * are themselves in the set. A first pass stores each class's superclass and interfaces and
 * creates empty child lists; a second pass inverts those links into subclass and
 * implementing-class lists. Only direct links are kept, not transitive ones, so a grandchild does
 * not appear under its grandparent.
 */
package edu.byu.cs.search.heuristic;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.bcel.classfile.JavaClass;

public class SuperAndSubClasses
{
  /**
   * Each map is keyed by class name and, once the constructor finishes, has an entry for every
   * input class, possibly with an empty list.
   */
  HashMap<String, ArrayList<String>> superClasses;
  HashMap<String, ArrayList<String>> subClasses;
  HashMap<String, ArrayList<String>> interfacesOfClasses;
  HashMap<String, ArrayList<String>> implementingClasses;

  public SuperAndSubClasses(ArrayList<JavaClass> javaClasses)
  {
    ArrayList<String> allClassNames = new ArrayList<String>();
    superClasses = new HashMap<String, ArrayList<String>>();
    subClasses = new HashMap<String, ArrayList<String>>();
    interfacesOfClasses = new HashMap<String, ArrayList<String>>();
    implementingClasses = new HashMap<String, ArrayList<String>>();

    for (int javaClassIndex=0; javaClassIndex < javaClasses.size(); javaClassIndex++)
    {
      allClassNames.add(javaClasses.get(javaClassIndex).getClassName());
    }
    
    // Prints the class name list to standard output as a side effect of construction.
    System.out.println(allClassNames.toString());

    for (int javaClassIndex=0; javaClassIndex < javaClasses.size(); javaClassIndex++)
    {
      JavaClass jc = javaClasses.get(javaClassIndex);
      String className = jc.getClassName();
      ArrayList<String> allSClass = new ArrayList<String>();
      ArrayList<String> allSubClass = new ArrayList<String>();
      ArrayList<String> allInterfaceClass = new ArrayList<String>();
      ArrayList<String> allImplementingClass = new ArrayList<String>();
      
      // Parents outside the set, such as library classes, are dropped, so a class extending one
      // gets an empty superclass list.
      if (allClassNames.contains(jc.getSuperclassName()))
      {
        allSClass.add(jc.getSuperclassName());
      }

      if (jc.getInterfaceNames() != null)
      {
        String[] interfaceNames = jc.getInterfaceNames();
        for (int intIndex=0; intIndex < interfaceNames.length; intIndex++)
        {
          if (allClassNames.contains(interfaceNames[intIndex]))
          {
            allInterfaceClass.add(interfaceNames[intIndex]);
          }
        }
      }
      superClasses.put(className, allSClass);
      subClasses.put(className, allSubClass);
      interfacesOfClasses.put(className, allInterfaceClass);
      implementingClasses.put(className, allImplementingClass);
    }

    for (int javaClassIndex=0; javaClassIndex<javaClasses.size(); javaClassIndex++)
    {
      String className = javaClasses.get(javaClassIndex).getClassName();
      // Second pass: adds className to each parent's child list, skipping duplicates; the parent's
      // list is replaced by a fresh copy each time.
      if (superClasses.containsKey(className))
      {
        ArrayList<String> superNames = superClasses.get(className);
        for (int superIndex=0; superIndex<superNames.size(); superIndex++)
        {
          String subClassName = superNames.get(superIndex);
          if (subClasses.containsKey(subClassName))
          {
            ArrayList<String> allsubClasses = new ArrayList<String>();
            allsubClasses.addAll(subClasses.get(subClassName));
            if (!allsubClasses.contains(className))
            {
              allsubClasses.add(className);
            }
            subClasses.put(subClassName, allsubClasses);
          }          
        }
      }

      if (interfacesOfClasses.containsKey(className))
      {
        ArrayList<String> interfaceNames = interfacesOfClasses.get(className);
        for (int interfaceIndex=0; interfaceIndex<interfaceNames.size(); interfaceIndex++)
        {
          String implementingClassName = interfaceNames.get(interfaceIndex);
          if (implementingClasses.containsKey(implementingClassName))
          {
            ArrayList<String> allImpClasses = new ArrayList<String>();
            allImpClasses.addAll(implementingClasses.get(implementingClassName));
            if (!allImpClasses.contains(className))
            {
              allImpClasses.add(className);
            }
            implementingClasses.put(implementingClassName, allImpClasses);
          }
        }
      }
    }
  }

  /**
   * Returns the stored list itself, so a caller that modifies it changes this object's data; null
   * means the name was not among the input classes.
   */
  public ArrayList<String> getChildClasses(String parentClassName)
  {
    if (subClasses.containsKey(parentClassName))
    {
      return subClasses.get(parentClassName);
    }
    return null;
  }

  /**
   * Null for names outside the input set; an interface with no implementers in the set gives an
   * empty list.
   */
  public ArrayList<String> getImplementingClasses(String interfaceName)
  {
    if (implementingClasses.containsKey(interfaceName))
    {
      return implementingClasses.get(interfaceName);
    }
    return null;
  }

  public ArrayList<String> getSuperClasses(String parentClassName)
  {
    if (superClasses.containsKey(parentClassName))
    {
      return superClasses.get(parentClassName);
    }
    return null;
  }
}
