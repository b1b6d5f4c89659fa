// Stand-in for the hot-fix framework's marker class (referenced so patched classes load lazily); empty.
package com.rennotia.fixpatch;

public class AntilazyLoad {
}
