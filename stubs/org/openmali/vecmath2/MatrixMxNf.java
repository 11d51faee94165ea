package org.openmali.vecmath2; public class MatrixMxNf { }
