// Stand-in for a bundled library's model source.
package model;

public class ModelSource {
}
