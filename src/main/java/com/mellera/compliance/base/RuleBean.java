/*
 * Data holder pairing a rule's display name with its URL.
 */
package com.mellera.compliance.base;

public class RuleBean {
    public String ruleName;
    public String ruleUrl;
}
