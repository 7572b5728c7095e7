// Stand-in for the rule engine's bitwise operator enum that BitwiseOperatorSwitchMap maps.
package unnamed;

public enum BitwiseOperation {
    BITWISE_AND, BITWISE_LEFT_SHIFT, BITWISE_NOT, BITWISE_OR, BITWISE_RIGHT_SHIFT,
    BITWISE_UNSIGNED_RIGHT_SHIFT, BITWISE_XOR
}
