/*
 * Holds the bytecode instructions tied to one source listing line, with their method's
 * visualization info, and renders them as disassembly text, one padded-position line per
 * instruction.
 */
package edu.byu.cs.guided.search.visualize;

import edu.byu.cs.guided.search.visualize.utils.CodeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.bcel.generic.InstructionHandle;

// helper class that encapsulates the bytecode information associated with
// a line of the source listing
public class SourcePaneCodeListingInfo {
    /**
     * Last listing built by getByteCodeDisassembly; empty until that or toString runs.
     */
    protected Collection<String> bytecodeDisassembly = new ArrayList<String>();

    public MethodVisualizationInfo methodVisualizationInfo;
    public Collection<InstructionHandle> instruction = new ArrayList<InstructionHandle>();

    public static final String newline = System.getProperty("line.separator");

    public Collection<String> getByteCodeDisassemblyCollection() {
        return bytecodeDisassembly;
    }

    /**
     * Rebuilds the listing from instruction on every call and caches it in the field.
     */
    public String getByteCodeDisassembly() {
        bytecodeDisassembly = computeBytecodeDisassembly();
        return collapseToString(bytecodeDisassembly);
    }

    private Collection<String> computeBytecodeDisassembly()
    {
        Collection<String> rv = new ArrayList<String>();

        Iterator<InstructionHandle> it = instruction.iterator();
        while (it.hasNext()) {
            rv.add(getMnemonics(it.next()));
        }
        return rv;
    }
    
    /**
     * Example: position 42 gives "00042 // " followed by the mnemonic text;
     * methodVisualizationInfo must be set since its mg is used.
     */
    public String getMnemonics(InstructionHandle instructionHandle) {
    	DecimalFormat myFormatter = new DecimalFormat("00000");
        String bytecodeLine = myFormatter.format(instructionHandle.getPosition()) + " // ";
    	return bytecodeLine += CodeUtils.getFormattedMnemonics(methodVisualizationInfo.mg, instructionHandle);
    }

    @Override
    public String toString() {
        return getByteCodeDisassembly();
    }

    /**
     * Each entry is followed by the line separator, so an empty collection yields an empty string.
     */
    private String collapseToString(Collection<String> currBytecodeListing) {
        String rv = "";
        Iterator<String> it = currBytecodeListing.iterator();
        while (it.hasNext()) {
            rv += it.next() + newline;
        }
        return rv;
    }

}
