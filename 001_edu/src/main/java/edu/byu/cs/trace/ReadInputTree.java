/*
 * Builds a set of analysis trees from a tab-separated text file, one record per line, and collects
 * the start nodes and target nodes of each tree. parseInput reads each line, and parseString picks
 * a record parser by the line's first field. Tree records create trees, while Node, TargetNode,
 * Edge and StartPoint records add to the tree named by their index field. The three maps are keyed
 * by that index string as written in the file and are filled only by parseInput, so the getters
 * give data only after it has run. A Tree line must come before any line that names its index, or
 * getAnalysisTree ends the process.
 */
package edu.byu.cs.trace;

import edu.byu.cs.analysis.VariableInfo;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class ReadInputTree {
    /**
     * Path of the input file, opened only by parseInput.
     */
    String fileName;
    /**
     * Trees keyed by the index field of their Tree record; a later Tree record with the same index
     * replaces the earlier tree.
     */
    HashMap<String, AnalysisTree> inputTrees;
    /**
     * For each tree index, the nodes named by StartPoint records in file order; a tree with no
     * such record has no key here.
     */
    HashMap<String, ArrayList<AnalysisNode>> startNodes;
    /**
     * One target node per tree index; a second TargetNode record for the same tree overwrites the
     * first.
     */
    HashMap<String, AnalysisNode> targetNodes;

    public ReadInputTree(String fileName) {
        this.fileName = fileName;
        inputTrees = new HashMap<String, AnalysisTree>();
        startNodes = new HashMap<String, ArrayList<AnalysisNode>>();
        targetNodes = new HashMap<String, AnalysisNode>();
    }

    /**
     * Each getter returns the field's map itself, so changes made by a caller show up in this
     * object.
     */
    public HashMap<String, ArrayList<AnalysisNode>> getStartNodes() {
        return startNodes;
    }

    public HashMap<String, AnalysisNode> getTargetNodes() {
        return targetNodes;
    }

    public HashMap<String, AnalysisTree> getInputTrees() {
        return inputTrees;
    }

    /**
     * Reads the file to the end, and a null from readLine or a read error ends the loop. A missing
     * file ends the process with status 1.
     */
    public void parseInput() {
        BufferedReader bufReader = null;
        try {
            bufReader = new BufferedReader(new FileReader(fileName));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            System.err.println("File not found in the ReadInputTree Class");
            System.exit(1);
        }
        // System.exit does not return, so bufReader is non-null from here on.
        boolean done = false;
        try {
            while (!done) {
                String line = null;
                try {
                    line = bufReader.readLine();
                    if (line != null) {
                        parseString(line);
                    } else {
                        done = true;
                    }
                } catch (IOException e) {
                    System.err.println("could not read line while parsing the different input values " +
                            "in ReadInputTree Class");
                    done = true;
                }
            }
        } finally {
            try {
                bufReader.close();
            } catch (IOException e2) {
                System.err.println("There is an error in closing the file in the ReadInputTree class");
            }
        }
    }

    private void parseString(String line) {
        // Fields are split on tabs only, so spaces inside a field stay in it; a blank line or a
        // line of only tabs gives no token and is skipped.
        StringTokenizer st = new StringTokenizer(line, "\t");
        if (st.hasMoreTokens()) {
            String s = st.nextToken();
            String firstToken = s.trim();
            if (firstToken.equals("Tree")) {
                parseTree(line, st);
            } else if (firstToken.equals("Edge")) {
                parseEdge(line, st);
            } else if (firstToken.equals("Node")) {
                parseNode(line, st, false);
            } else if (firstToken.equals("TargetNode")) {
                parseNode(line, st, true);
            } else if (firstToken.equals("StartPoint")) {
                parseStartPoint(line, st);
            } else {
                // An unknown record kind, including a first field of only spaces, ends the process
                // with status 1.
                System.err.println("did not find hte correct tree, node, or edge type" +
                        "while parsing for the ReadInputTree class");
                System.exit(1);
            }
        }
    }

    /**
     * Layout: StartPoint, tree index, node position. The list is created on first use and stored
     * back each time, so repeated records for one tree append in file order.
     */
    private void parseStartPoint(String line, StringTokenizer st) {
        String index = st.nextToken().trim();
        AnalysisTree at = getAnalysisTree(index);
        AnalysisNode an = at.getNode(Integer.valueOf(st.nextToken().trim()));
        ArrayList<AnalysisNode> sNodes;
        if (startNodes.containsKey(index)) {
            sNodes = startNodes.get(index);
        } else {
            sNodes = new ArrayList<AnalysisNode>();
        }
        sNodes.add(an);
        startNodes.put(index, sNodes);
    }

    private void parseEdge(String line, StringTokenizer st) {
        String type = st.nextToken().trim();
        // Layout: tree index, parent position, successor position and an optional condition label,
        // with an empty string passed when the label is absent. For example the fields Edge,
        // SameTree, 2, 4, 5 link nodes 4 and 5 of tree 2 with no label.
        if (type.equals("SameTree")) {
            String index = st.nextToken();
            Integer parent = Integer.valueOf(st.nextToken());
            Integer succ = Integer.valueOf(st.nextToken());
            AnalysisTree at = getAnalysisTree(index);
            if (st.hasMoreTokens()) {
                at.addCondEdgeInTree(parent, succ, st.nextToken());
            } else {
                at.addCondEdgeInTree(parent, succ, "");
            }
        } else if (type.equals("DiffTree")) {
            // Layout: source tree index, target tree index, parent position, successor position.
            // Only the source tree is looked up here, and the target index is stored as given. Any
            // other edge type is ignored.
            String firstIndex = st.nextToken();
            String secondIndex = st.nextToken();
            Integer parent = Integer.valueOf(st.nextToken());
            Integer succ = Integer.valueOf(st.nextToken());
            AnalysisTree firstTree = getAnalysisTree(firstIndex);
            firstTree.addEdgeToAnotherTree(parent, succ, secondIndex);
        }
    }

    private void parseTree(String line, StringTokenizer st) {
        // Takes the first three fields as index, class name and method name; later fields are
        // ignored and missing ones stay empty strings. For example the fields Tree, 3, Foo, run
        // map key 3 to a tree for class Foo and method run.
        int counter = 0;
        String index = "";
        String className = "";
        String methodName = "";
        while (st.hasMoreTokens()) {
            String s = st.nextToken();
            if (counter == 0) {
                index = s.trim();
            } else if (counter == 1) {
                className = s.trim();
            } else if (counter == 2) {
                methodName = s.trim();
            }
            counter++;
        }

        AnalysisTree at = new AnalysisTree(className, methodName);
        inputTrees.put(index, at);
    }

    private void parseNode(String line, StringTokenizer st, boolean isTarget) {
        String index = "";
        Integer position = -1;
        String type = "";

        // Exactly three fields are read here, namely tree index, node position and node kind; the
        // rest of the line stays in st for the parser of that kind.
        for (int counter = 0; counter < 3; counter++) {
            String s = st.nextToken();
            if (counter == 0) {
                index = s.trim();
            } else if (counter == 1) {
                position = Integer.valueOf(s.trim());
            } else if (counter == 2) {
                type = s.trim();
            }
        }

        AnalysisNode an = null;

        // Each branch returns the node stored at position, so a TargetNode of any kind can be
        // recorded below.
        if (type.equals("Regular")) {
            AnalysisTree at = getAnalysisTree(index);
            at.addNodeInTree(position);
            inputTrees.put(index, at);
            an = at.getNode(position);
        } else if (type.equals("FunctionCall")) {
            an = parseFunctionCall(line, st, position, index, isTarget);
        } else if (type.equals("Cond")) {
            an = parseConditionalNode(line, st, position, index, isTarget);
        } else if (type.equals("Lock") || type.equals("Unlock")) {
            an = parseSynchronizationNode(line, st, position, index, type, isTarget);
        } else {
            // Any other node kind ends the process with status 1 before a target is recorded.
            System.err.println("Encountered an expected node in the graph");
            System.exit(1);
        }
        if (isTarget) {
            targetNodes.put(index, an);
        }
    }

    /**
     * Consumes one variable group of n + 3 fields: the variable's name,type, a count n, n
     * name,type pairs it refers to, and its position. For example x,int then 2 then a,A and b,B
     * then 7 gives variable x of type int with two references and position 7. Text after a second
     * comma in a pair is not read.
     */
    private VariableInfo parseVariableInfo(String line, StringTokenizer st) {
        String actualVal = st.nextToken();
        StringTokenizer stok = new StringTokenizer(actualVal, ",");
        Object name = stok.nextToken();
        Object type = stok.nextToken();
        VariableInfo vi = new VariableInfo(name, type);
        Integer total = Integer.valueOf(st.nextToken());

        for (int j = 0; j < total; j++) {
            String s = st.nextToken();
            StringTokenizer stoke = new StringTokenizer(s, ",");
            Object otherName = stoke.nextToken();
            Object otherType = stoke.nextToken();
            vi.addObjectRef(otherName, otherType);
        }

        String position = st.nextToken();
        vi.addPositionOfVariable(Integer.parseInt(position));
        return vi;
    }

    private AnalysisNode parseSynchronizationNode(
            String line, StringTokenizer st, Integer pos, String index,
            String lockingType, boolean isTarget) {
        // Lock and Unlock nodes carry one variable group, and the kind word itself is passed on as
        // lockingType.
        VariableInfo vi = parseVariableInfo(line, st);
        AnalysisTree at = getAnalysisTree(index);
        at.addSynchronizationNodeInTree(pos, vi, lockingType);
        return at.getNode(pos);
    }

    private AnalysisNode parseConditionalNode(
            String line, StringTokenizer st, Integer pos, String index, boolean isTarget) {
        // Layout after the node fields: a count k, then k variable groups, then one more field
        // handed to addCondNodeInTree along with the variables.
        Integer num = Integer.valueOf(st.nextToken());
        ArrayList<VariableInfo> vars = new ArrayList<VariableInfo>();
        for (int i = 0; i < num; i++) {
            VariableInfo vi = parseVariableInfo(line, st);
            vars.add(vi);
        }
        AnalysisTree at = getAnalysisTree(index);
        at.addCondNodeInTree(pos, vars, st.nextToken());
        return at.getNode(pos);
    }

    private AnalysisNode parseFunctionCall(String line, StringTokenizer st,
                                           Integer pos, String index, boolean isTarget) {
        // Layout after the node fields: class name and method name of the call, used as given
        // without trimming.
        String className = st.nextToken();
        String methodName = st.nextToken();
        AnalysisTree at = getAnalysisTree(index);
        at.addNodeInTree(pos, className, methodName);
        inputTrees.put(index, at);
        return at.getNode(pos);
    }

    /**
     * Looks up a tree that an earlier Tree record created; a missing index ends the process with
     * status 1, so callers never get the null.
     */
    private AnalysisTree getAnalysisTree(String index) {
        if (inputTrees.containsKey(index)) {
            AnalysisTree at = inputTrees.get(index);
            return at;
        } else {
            System.err.println("ReadInputTree: Did not find the corresponding analysis " +
                    "tree");
            System.exit(1);
            return null;
        }
    }

}
