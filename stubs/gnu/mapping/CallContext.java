// Stand-in for Kawa's gnu.mapping.CallContext: what a module's matchN stores for its applyN.
package gnu.mapping;

public class CallContext {
    public Object proc;
    public int pc;
    public Object value1, value2, value3, value4;
}
